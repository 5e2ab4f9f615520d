package com.example.xmlns._1272370141776.cssinfoimpl.businessusecases.starterservices;

import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;

/**
 * Client of the carrier's CSS gateway. The URL given is read as the service's WSDL location, so
 * the port answers at the address that the gateway's WSDL gives.
 */
@WebServiceClient(name = "CSSSOAPReciever", targetNamespace = CSSSOAPReciever.NAMESPACE)
public class CSSSOAPReciever extends Service {

	/**
	 * Shared by the service, its port and the Request and Response elements. It must match the
	 * gateway's WSDL exactly.
	 */
	public static final String NAMESPACE = "http://xmlns.example.com/1272370141776/cssinfoimpl/businessusecases/starterservices";

	public CSSSOAPReciever(URL wsdlLocation) {
		super(wsdlLocation, new QName(NAMESPACE, "CSSSOAPReciever"));
	}

	@WebEndpoint(name = "CSSSoapReciever")
	public CssInfoPort getCSSSoapReciever() {
		// The port's local name differs in case from the service's. Both must match the WSDL
		// exactly as spelled.
		return super.getPort(new QName(NAMESPACE, "CSSSoapReciever"), CssInfoPort.class);
	}
}
