package stubs;

import static org.junit.Assert.assertEquals;

import com.telvador.prepaid.report.GetReportObject;
import com.telvador.prepaid.report.IVRREPORTDATA;
import com.telvador.util.IVRDataBean;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Test helper: starts the host stand-ins and gives a call flow's data bean, as the IVR makes it.
 */
public class IvrSession {

	public static IVRDataBean start() {
		HostStandIns.start();
		GetReportObject getReportObject = new GetReportObject();
		getReportObject.setIvrreportdata(getReportObject.createIVRReportObject());
		IVRDataBean ivrDataBean = new IVRDataBean();
		ivrDataBean.setSessionID("test-session");
		ivrDataBean.setLogger(Logger.getLogger("test"));
		ivrDataBean.setGetReportObject(getReportObject);
		return ivrDataBean;
	}

	public static List<IVRREPORTDATA.HOSTDETAILS.HOST> hostRows(IVRDataBean ivrDataBean) {
		return ivrDataBean.getGetReportObject().getIvrreportdata().getHOSTDETAILS().getHOST();
	}

	/**
	 * Asserts the host id and status of the report's row at this index.
	 */
	public static void assertRow(IVRDataBean ivrDataBean, int index, String hostId, String status) {
		assertEquals(hostId, hostRows(ivrDataBean).get(index).getHOSTID());
		assertEquals(status, hostRows(ivrDataBean).get(index).getHOSTSTATUS());
	}

	/**
	 * Asserts that the report holds one row, with this host id and status.
	 */
	public static void assertOnlyRow(IVRDataBean ivrDataBean, String hostId, String status) {
		assertEquals(1, hostRows(ivrDataBean).size());
		assertRow(ivrDataBean, 0, hostId, status);
	}
}
