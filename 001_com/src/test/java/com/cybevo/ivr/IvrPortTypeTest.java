/*
 * Checks that getOffers, called through a port built from the WSDL that HostStandIns serves under
 * /ivr, gives three offer entries for 9100000001 and none for 9999999999.
 */
package com.cybevo.ivr;

import static org.junit.Assert.assertEquals;

import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;

import org.junit.Test;

import stubs.HostStandIns;

public class IvrPortTypeTest {

	@Test
	public void getOffersGivesOneEntryForEachOfferHeld() throws Exception {
		HostStandIns.start();
		IvrPortType port = Service.create(new URL(HostStandIns.ADDRESS + "/ivr?wsdl"),
				new QName("http://ivr.carrier.example", "ivrService")).getPort(IvrPortType.class);
		assertEquals(3, port.getOffers("OFFERS", "IVR", "9100000001", "20261212", "1").getOffer().size());
		assertEquals(0, port.getOffers("OFFERS", "IVR", "9999999999", "20261212", "2").getOffer().size());
	}
}
