package stubs;

import com.cybevo.ivr.IvrPortType;
import com.cybevo.ivr.OfferInfo;
import com.cybevo.ivr.Offers;

import javax.jws.WebService;

/**
 * Stand-in for the IVR offers service: one offer entry for each line that the data holds for the
 * imdn under request type OFFERS, none for an imdn it lacks.
 */
@WebService(serviceName = "ivrService", portName = "ivrPort", targetNamespace = "http://ivr.carrier.example",
		endpointInterface = "com.cybevo.ivr.IvrPortType")
public class OffersStandIn implements IvrPortType {

	@Override
	public Offers getOffers(String requestType, String source, String imdn, String date, String transId) {
		Offers offers = new Offers();
		for (int i = HostStandIns.tokens(imdn, "OFFERS").size(); i > 0; i--) {
			offers.getOffer().add(new OfferInfo());
		}
		return offers;
	}
}
