package com.fw.gps.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A stand-in replacing the tracker server, which can't be had. It listens on 127.0.0.1, takes
 * each method as a form POST to /MethodName and answers what the app's screens read. Users and
 * devices live in memory, seeded from stubs/server/data.json; the calls read and change them.
 * Run from the project root: mvn -B -q compile exec:java [-Dexec.args="PORT DATAFILE"]
 * (defaults 8088 and stubs/server/data.json).
 */
public class TrackerServer {
	private final HttpServer http;
	private final JSONArray timezones;
	private final JSONArray users;
	private final Map<Integer, JSONObject> devices = new LinkedHashMap<>();
	private final Map<Integer, JSONObject> commands = new HashMap<>();
	private int nextCommandId = 1;

	private TrackerServer(int port, File dataFile) throws IOException, JSONException {
		JSONObject data = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
		timezones = data.getJSONArray("timezones");
		users = data.getJSONArray("users");
		JSONArray list = data.getJSONArray("devices");
		for (int i = 0; i < list.length(); i++)
			devices.put(list.getJSONObject(i).getInt("id"), list.getJSONObject(i));
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", this::handle);
	}

	/** Starts on port (0 for a free one) with the users and devices of dataFile. */
	public static TrackerServer start(int port, File dataFile) throws IOException, JSONException {
		TrackerServer server = new TrackerServer(port, dataFile);
		server.http.start();
		return server;
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8088;
		File data = new File(args.length > 1 ? args[1] : "stubs/server/data.json");
		TrackerServer server = start(port, data);
		System.out.println("Tracker server stand-in on http://127.0.0.1:" + server.getPort() + " with " + data);
	}

	private void handle(HttpExchange ex) throws IOException {
		String method = ex.getRequestURI().getPath().substring(1);
		int code = 200;
		String answer;
		try {
			Map<String, String> form = parseForm(ex.getRequestBody());
			answer = answer(method, form);
			if (answer == null) {
				code = 404;
				answer = "unknown method " + method;
			}
		} catch (JSONException | RuntimeException e) {
			code = 500;
			answer = String.valueOf(e);
		}
		byte[] body = answer.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
		ex.sendResponseHeaders(code, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	private static Map<String, String> parseForm(InputStream in) throws IOException {
		Map<String, String> form = new HashMap<>();
		for (String pair : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		return form;
	}

	/** The answer to one call, or null for a method this server doesn't have. */
	synchronized String answer(String method, Map<String, String> form) throws JSONException {
		JSONObject device = devices.get(toInt(form.get("DeviceID")));
		switch (method) {
			case "Login":
				return login(form).toString();
			case "GetDeviceDetail":
				return device == null ? state(2001) : detail(device).toString();
			case "UpdateDevice2021":
				return device == null ? state(2001) : update(device, form);
			case "GetDeviceSetInfo":
				return device == null ? state(2001) : new JSONObject(device.getJSONObject("settings").toString()).put("state", 0).toString();
			case "SendCommandByAPP":
				return sendCommand(device, form);
			case "GetResponse":
				return response(commands.get(toInt(form.get("CommandID"))));
			case "DelDevice":
				return delete(toInt(form.get("DeviceID"))) ? "1" : "0";
			default:
				return null;
		}
	}

	private static int toInt(String s) {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	private static String state(int state) throws JSONException {
		return new JSONObject().put("state", state).toString();
	}

	/** LoginType 0 by account Name and Pass, else by a device's serial (Name) and its Pass. */
	private JSONObject login(Map<String, String> form) throws JSONException {
		String name = form.get("Name"), pass = form.get("Pass");
		boolean byAccount = toInt(form.get("LoginType")) == 0;
		JSONObject user = null;
		JSONArray list = new JSONArray();
		if (byAccount) {
			for (int i = 0; i < users.length(); i++)
				if (users.getJSONObject(i).getString("name").equals(name) && users.getJSONObject(i).getString("password").equals(pass))
					user = users.getJSONObject(i);
			if (user == null)
				return new JSONObject().put("state", 1001);
			JSONArray ids = user.getJSONArray("devices");
			for (int i = 0; i < ids.length(); i++)
				if (devices.containsKey(ids.getInt(i)))
					list.put(summary(devices.get(ids.getInt(i))));
		} else {
			JSONObject device = null;
			for (JSONObject d : devices.values())
				if (d.getString("sn").equals(name) && d.getString("password").equals(pass))
					device = d;
			if (device == null)
				return new JSONObject().put("state", 1001);
			list.put(summary(device));
			user = owner(device.getInt("id"));
		}
		return new JSONObject().put("state", 0).put("loginType", byAccount ? 0 : 1)
				.put("userID", byAccount ? user.getInt("id") : -1).put("deviceList", list)
				.put("command", user == null ? "" : user.getString("command"))
				.put("velocityUnit", user == null ? 0 : user.getInt("velocityUnit"))
				.put("timeZone", user == null ? "" : user.getString("timeZone"));
	}

	private JSONObject owner(int deviceId) throws JSONException {
		for (int i = 0; i < users.length(); i++) {
			JSONArray ids = users.getJSONObject(i).getJSONArray("devices");
			for (int j = 0; j < ids.length(); j++)
				if (ids.getInt(j) == deviceId)
					return users.getJSONObject(i);
		}
		return null;
	}

	private static JSONObject summary(JSONObject d) throws JSONException {
		JSONObject s = new JSONObject();
		for (String key : new String[] {"id", "name", "sn", "model", "voice", "voiceSK", "voiceCX"})
			s.put(key, d.get(key));
		return s;
	}

	private JSONObject detail(JSONObject d) throws JSONException {
		JSONObject s = new JSONObject().put("state", 0).put("timezoneList", timezones);
		for (String key : new String[] {"name", "sn", "hireExpireTime", "carNum", "type", "phone", "userName",
				"cellPhone", "Icon", "iccid", "timezone", "ymSIMUrl"})
			if (d.has(key))
				s.put(key, d.get(key));
		return s;
	}

	/** 2003 when another device holds the car number, else the fields are stored: 2005. */
	private String update(JSONObject d, Map<String, String> form) throws JSONException {
		String carNum = form.get("CarNum");
		for (JSONObject other : devices.values())
			if (other != d && carNum != null && carNum.length() > 0 && carNum.equals(other.getString("carNum")))
				return state(2003);
		String[][] fields = {{"DeviceName", "name"}, {"CarNum", "carNum"}, {"PhoneNumbe", "phone"},
				{"CarUserName", "userName"}, {"CellPhone", "cellPhone"}, {"TimeZone", "timezone"}};
		for (String[] f : fields)
			if (form.containsKey(f[0]))
				d.put(f[1], form.get(f[0]));
		if (form.containsKey("Icon"))
			d.put("Icon", Integer.parseInt(form.get("Icon")));
		return state(2005);
	}

	/** -1 unknown device, -2 offline, -4 a command type the device doesn't take, else the new command's id. */
	private String sendCommand(JSONObject d, Map<String, String> form) throws JSONException {
		if (d == null)
			return "-1";
		if (!d.getBoolean("online"))
			return "-2";
		String type = form.get("CommandType");
		JSONArray takes = d.getJSONArray("commands");
		boolean taken = false;
		for (int i = 0; i < takes.length(); i++)
			taken |= takes.getString(i).equals(type);
		if (!taken)
			return "-4";
		int id = nextCommandId++;
		commands.put(id, new JSONObject().put("deviceId", d.getInt("id")).put("type", type)
				.put("param", form.containsKey("Paramter") ? form.get("Paramter") : "").put("polls", 0));
		return String.valueOf(id);
	}

	/**
	 * 2002 for an unknown command. The device answers on the poll its replyPolls names (0: never);
	 * then the parameter goes into the setting of the command's name, if the device has one.
	 */
	private String response(JSONObject c) throws JSONException {
		if (c == null)
			return state(2002);
		int polls = c.getInt("polls") + 1;
		c.put("polls", polls);
		JSONObject d = devices.get(c.getInt("deviceId"));
		int replyPolls = d == null ? 0 : d.getInt("replyPolls");
		boolean answered = replyPolls > 0 && polls >= replyPolls;
		if (answered && polls == replyPolls && d.getJSONObject("settings").has(c.getString("type")))
			d.getJSONObject("settings").put(c.getString("type"), c.getString("param"));
		return new JSONObject().put("state", 0).put("isResponse", answered ? 1 : 0).toString();
	}

	private boolean delete(int deviceId) throws JSONException {
		if (devices.remove(deviceId) == null)
			return false;
		for (int i = 0; i < users.length(); i++) {
			JSONArray ids = users.getJSONObject(i).getJSONArray("devices");
			for (int j = ids.length() - 1; j >= 0; j--)
				if (ids.getInt(j) == deviceId)
					ids.remove(j);
		}
		return true;
	}
}
