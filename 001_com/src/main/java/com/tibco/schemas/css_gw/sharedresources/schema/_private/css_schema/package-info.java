/**
 * The CSS gateway's message types.
 */
@XmlSchema(namespace = "http://schemas.tibco.com/css_gw/sharedresources/schema/private/css_schema", elementFormDefault = XmlNsForm.QUALIFIED)
package com.tibco.schemas.css_gw.sharedresources.schema._private.css_schema;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
