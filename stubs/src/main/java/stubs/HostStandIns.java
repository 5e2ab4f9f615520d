package stubs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.ws.Endpoint;

/**
 * Stand-in for the carrier's hosts, which can't be had here: publishes the CSS gateway stand-in at
 * http://localhost:18089/css and the IVR offers stand-in at http://localhost:18089/ivr. Both answer
 * from css-subscribers.txt, one token a line: MDN|REQUEST_TYPE|ID=VALUE;ID=VALUE..., # starts a
 * comment.
 */
public class HostStandIns {

	public static final String ADDRESS = "http://localhost:18089";

	/** The data file's lines, each split into MDN, request type and params. */
	private static final List<String[]> LINES = load();

	private static boolean started = false;

	public static void main(String[] args) {
		start();
		System.out.println("Stand-ins listening at " + ADDRESS + "/css and " + ADDRESS + "/ivr");
	}

	/**
	 * Publishes both stand-ins, once a process.
	 */
	public static synchronized void start() {
		if (!started) {
			Endpoint.publish(ADDRESS + "/css", new CssGatewayStandIn());
			Endpoint.publish(ADDRESS + "/ivr", new OffersStandIn());
			started = true;
		}
	}

	static boolean known(String mdn) {
		for (String[] line : LINES) {
			if (line[0].equals(mdn)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The params of each line that the file holds for this MDN and request type, in file order.
	 */
	static List<String> tokens(String mdn, String requestType) {
		List<String> tokens = new ArrayList<String>();
		for (String[] line : LINES) {
			if (line[0].equals(mdn) && line[1].equals(requestType)) {
				tokens.add(line.length > 2 ? line[2] : "");
			}
		}
		return tokens;
	}

	private static List<String[]> load() {
		List<String[]> lines = new ArrayList<String[]>();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				HostStandIns.class.getResourceAsStream("/css-subscribers.txt"), StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				if (!line.isEmpty() && !line.startsWith("#")) {
					lines.add(line.split("\\|", 3));
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return lines;
	}
}
