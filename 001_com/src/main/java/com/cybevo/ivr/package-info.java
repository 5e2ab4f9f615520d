/**
 * Sets the default XML namespace for this package's JAXB types.
 */
@XmlSchema(namespace = "http://ivr.carrier.example")
package com.cybevo.ivr;

import javax.xml.bind.annotation.XmlSchema;
