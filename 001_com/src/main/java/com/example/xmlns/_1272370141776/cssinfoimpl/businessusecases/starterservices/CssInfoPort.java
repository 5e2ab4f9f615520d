package com.example.xmlns._1272370141776.cssinfoimpl.businessusecases.starterservices;

import com.tibco.schemas.css_gw.sharedresources.schema._private.css_schema.Request;
import com.tibco.schemas.css_gw.sharedresources.schema._private.css_schema.Response;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * The CSS gateway's one operation, document/literal: the request type inside the Request says
 * what the host is asked to do.
 */
@WebService(name = "CssInfoPort", targetNamespace = CSSSOAPReciever.NAMESPACE)
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface CssInfoPort {

	/**
	 * With BARE style, the Request element is the whole SOAP body, so its name and namespace must
	 * match the gateway's schema. cssInfo is sent as the SOAPAction.
	 */
	@WebMethod(action = "cssInfo")
	@WebResult(name = "Response", targetNamespace = CSSSOAPReciever.NAMESPACE, partName = "response")
	public Response cssInfo(
		@WebParam(name = "Request", targetNamespace = CSSSOAPReciever.NAMESPACE, partName = "request")
		Request request);
}
