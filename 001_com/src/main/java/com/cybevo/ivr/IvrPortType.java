/*
 * Declares an RPC-style SOAP contract with one operation that takes five string parts and returns
 * an Offers list. JAX-WS matches each parameter to a message part by its partName. Listing
 * ObjectFactory lets JAXB bind the result types.
 */
package com.cybevo.ivr;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

@WebService(targetNamespace = "http://ivr.carrier.example", name = "ivrPortType")
@XmlSeeAlso({ObjectFactory.class})
@SOAPBinding(style = SOAPBinding.Style.RPC)
public interface IvrPortType {

    @WebResult(name = "response", partName = "response")
    @WebMethod
    public Offers getOffers(
        @WebParam(partName = "request_type", name = "request_type")
        java.lang.String requestType,
        @WebParam(partName = "source", name = "source")
        java.lang.String source,
        @WebParam(partName = "imdn", name = "imdn")
        java.lang.String imdn,
        @WebParam(partName = "date", name = "date")
        java.lang.String date,
        @WebParam(partName = "trans_id", name = "trans_id")
        java.lang.String transId
    );
}
