/*
 * Collects per-request network report JSON and passes it, together with the chain, to call.v0().a.
 * reportRequest either sends a report at once or, when chain.a().f() is nonzero, parks it in a
 * FIFO cache under its request_id. reportDownload and reportDownloadError later remove that entry,
 * add HTTP/2 connection and stream figures plus download timings, and send it. sendReport stamps
 * the end time and network availability and merges the entries of call.n() before handing the
 * report on.
 */
package report2;

import android.text.TextUtils;

import com.vivo.network.okhttp3.MediaType;
import com.vivo.network.okhttp3.b0_2;
import com.vivo.network.okhttp3.e_2;
import com.vivo.network.okhttp3.p_2;
import com.vivo.network.okhttp3.x_2;

import netconnection.NetConnection;
import netstream.StreamCodec;
import netutil.ContextHolder;
import netutil.NetLog;
import netutil.NetworkUtil;
import app.cache3.FifoJsonCache;
import app.cache3.JsonCache;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*****************************************************************
 * 上报
 *****************************************************************/

public class ReportManager {
	protected static final MediaType octetStreamType = MediaType.d("application/octet-stream");
	private JsonCache reporter = null;
	private String tag = "";

	private static class Holder{
		private static final ReportManager INSTANCE = new ReportManager();
	}

	public static ReportManager getInstance() {
		return Holder.INSTANCE;
	}

	private ReportManager(){
		reporter = new FifoJsonCache();
	}

	/**
	 * Returns true, after writing the current time through info.N, when chain, chain.a() is null
	 * or chain.a().f() is 0; otherwise returns false and writes nothing.
	 */
	private boolean stampStartTime(b0_2 chain, p_2 info) {
		if(chain==null||chain.a()==null||chain.a().f()==0L) {
			info.N(System.currentTimeMillis());
			return true;
		}
		return false;
	}

	/**
	 * On a true result the report is sent at once; otherwise it is kept only if it has a non-empty
	 * request_id, to wait for a download call. Exceptions and OutOfMemoryError are logged, not
	 * thrown.
	 */
	public void reportRequest(x_2 client, e_2 call, b0_2 chain, JSONObject requestReport, ReportEventListener connectionReporter) {
		if(client==null||chain==null||requestReport==null)
			return;
		try {
			boolean newRequest = stampStartTime(chain, connectionReporter);
			if(newRequest) {
				sendReport(client, call, chain, requestReport);
			}else if(requestReport.has("request_id")) {
				String id = requestReport.getString("request_id");
				if(!TextUtils.isEmpty(id)) {
					reporter.put(id, requestReport);
				}
			}
		} catch(Exception e) {
			NetLog.error("ReportManager", e.toString());
		} catch(OutOfMemoryError e) {
			NetLog.error("ReportManager", e.toString());
		}
	}
	public void reportDownload(x_2 client, e_2 call, b0_2 chain, String requestId,
							   long download_size, long download_read_time, long download_time) {
		if(client==null||TextUtils.isEmpty(requestId))
			return;

		// Removing the entry means each parked report is sent at most once; an unknown or
		// already-used id does nothing.
		JSONObject object = reporter.remove(requestId);
		if(object!=null) {
			try {
				addH2Stats(call, object);
				object.put("download_size", download_size);
				object.put("download_read_time", download_read_time);
				object.put("download_time", download_time);
				sendReport(client, call, chain, object);
			} catch(Exception e) {
				NetLog.error("ReportManager", e.toString());
			}
		}
	}

	public void reportDownloadError(x_2 client, e_2 call, b0_2 chain, String requestId,
									long download_size, long download_read_time, long download_time,
									String download_exception) {
		// A non-empty exception text is required; without one the parked report stays in the
		// cache.
		if(client==null||TextUtils.isEmpty(requestId)||TextUtils.isEmpty(download_exception))
			return;
		JSONObject object = reporter.remove(requestId);
		if(object!=null) {
			try {
				addH2Stats(call, object);
				object.put("download_size", download_size);
				object.put("download_read_time", download_read_time);
				object.put("download_time", download_time);
				object.put("download_exception", download_exception);
				sendReport(client, call, chain, object);
			} catch(Exception e) {
				NetLog.error("ReportManager", e.toString());
			}
		}
	}

	/**
	 * Acts only on an HTTP/2 connection. Every requests_info entry whose connection_id equals the
	 * connection's hashCode gets window and stream counts, plus stream figures when a codec
	 * exists. Throws JSONException when requests_info is missing or an entry lacks connection_id.
	 */
	private void addH2Stats(e_2 call, JSONObject requestReport) throws JSONException {
		if(call.b0()!=null&&call.b0().n0()!=null&&call.b0().n0().isHttp2()) {
			NetConnection connection = call.b0().n0();
			JSONArray infos = requestReport.getJSONArray("requests_info");
			for(int index=0; index < infos.length(); index++) {
				if(infos.getJSONObject(index).getInt("connection_id")==connection.hashCode()) {
					infos.getJSONObject(index).put("h2_connection_concurrent_stream_count",
							connection.getHttp2Connection().getActiveStreamCount());
					infos.getJSONObject(index).put("h2_connection_unacknowledged_bytes_read",
							connection.getHttp2Connection().getUnacknowledgedBytesRead());
					infos.getJSONObject(index).put("h2_connection_bytes_write_in_left_window",
							connection.getHttp2Connection().getBytesLeftInWriteWindow());
					if(call.b0().o0()!=null) {
						StreamCodec stream = call.b0().o0();
						infos.getJSONObject(index).put("h2_stream_id", stream.getStream().hashCode());
						infos.getJSONObject(index).put("h2_stream_unacknowledged_bytes_read",
								stream.getStream().getUnacknowledgedBytesRead());
						infos.getJSONObject(index).put("h2_stream_bytes_write_in_left_window",
								stream.getStream().getBytesLeftInWriteWindow());
					}
				}
			}
		}
	}

	public void sendReport(x_2 client, e_2 call, b0_2 chain, JSONObject requestReport) throws JSONException {
		// Null or empty reports, and calls without v0(), are dropped without sending.
		if(requestReport==null||requestReport.length()<=0||call==null||call.v0()==null)
			return;

		requestReport.put("request_end_time", System.currentTimeMillis());
		boolean networkAvailable = NetworkUtil.isNetworkAvailable(ContextHolder.getContext());
		if(networkAvailable){
			requestReport.put("network_available", 1);
		}else {
			requestReport.put("network_available", 0);
		}

		if(call.n()!=null) {
			// Entries from call.n() are written last, so they overwrite keys of the same name set
			// above, such as request_end_time.
			for(Map.Entry<String, Object> entry : call.n().entrySet()) {
				requestReport.put(entry.getKey(), entry.getValue());
			}
		}

		call.v0().a(chain, requestReport);
	}
}
