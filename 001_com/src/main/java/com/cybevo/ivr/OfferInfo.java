package com.cybevo.ivr;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for OfferInfo complex type: one offer entry of an Offers reply, with no fields.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OfferInfo")
public class OfferInfo {

}
