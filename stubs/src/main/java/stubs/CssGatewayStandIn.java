package stubs;

import com.example.xmlns._1272370141776.cssinfoimpl.businessusecases.starterservices.CSSSOAPReciever;
import com.example.xmlns._1272370141776.cssinfoimpl.businessusecases.starterservices.CssInfoPort;
import com.tibco.schemas.css_gw.sharedresources.schema._private.css_schema.MsgParam;
import com.tibco.schemas.css_gw.sharedresources.schema._private.css_schema.MsgTokens;
import com.tibco.schemas.css_gw.sharedresources.schema._private.css_schema.Param;
import com.tibco.schemas.css_gw.sharedresources.schema._private.css_schema.Request;
import com.tibco.schemas.css_gw.sharedresources.schema._private.css_schema.Response;
import com.tibco.schemas.css_gw.sharedresources.schema._private.css_schema.Token;

import javax.jws.WebService;

/**
 * Stand-in for the carrier's CSS gateway, its billing and customer-care host. An MDN that the data
 * lacks gets error code "1"; a known one gets "0", a message text naming the request type, the MDN
 * and each request param, and the data's tokens for that MDN and request type.
 */
@WebService(serviceName = "CSSSOAPReciever", portName = "CSSSoapReciever", targetNamespace = CSSSOAPReciever.NAMESPACE,
		endpointInterface = "com.example.xmlns._1272370141776.cssinfoimpl.businessusecases.starterservices.CssInfoPort")
public class CssGatewayStandIn implements CssInfoPort {

	@Override
	public Response cssInfo(Request request) {
		Response response = new Response();
		String mdn = request.getServiceID();
		if (!HostStandIns.known(mdn)) {
			response.setErrorCode("1");
			response.setErrorMsg("Unknown MDN " + mdn);
			return response;
		}
		StringBuilder msgText = new StringBuilder(request.getRequestType() + " done for " + mdn);
		for (Param param : request.getParam()) {
			msgText.append(' ').append(param.getId()).append('=').append(param.getValue());
		}
		MsgTokens msgTokens = new MsgTokens();
		for (String params : HostStandIns.tokens(mdn, request.getRequestType())) {
			MsgParam msgParam = new MsgParam();
			for (String pair : params.split(";")) {
				if (!pair.isEmpty()) {
					String[] idValue = pair.split("=", 2);
					Param param = new Param();
					param.setId(idValue[0]);
					param.setValue(idValue.length > 1 ? idValue[1] : "");
					param.setType("STRING");
					msgParam.getParam().add(param);
				}
			}
			Token token = new Token();
			token.setMsgParam(msgParam);
			msgTokens.getToken().add(token);
		}
		response.setErrorCode("0");
		response.setMsgText(msgText.toString());
		response.setMsgTokens(msgTokens);
		return response;
	}
}
