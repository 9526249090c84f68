/*
 * Carries a string map and a string list, both empty by default, that a WebResourceFactory returns
 * for a page or template request.
 */
package app.init;

import java.util.ArrayList;
import java.util.HashMap;

public class TurboParams {
	public HashMap<String,String> map = new HashMap<>();
	public ArrayList<String> list = new ArrayList<>();

	public TurboParams() {
	}

	public TurboParams(HashMap<String,String> map,ArrayList<String> list) {
		this.map = map;
		this.list = list;
	}
}
