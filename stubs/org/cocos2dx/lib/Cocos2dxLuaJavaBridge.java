// Stand-in for the cocos2d-x engine's Lua bridge, which can't be had here: it prints each call and
// keeps it, in order, so a run or a test reads what Lua received.
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxLuaJavaBridge {
	/** "functionId value", one entry a call. */
	public static final List<String> calls = new ArrayList<String>();

	public static void callLuaFunctionWithString(int luaFunctionId, String value) {
		String call = luaFunctionId + " " + value;
		System.out.println("Lua <- " + call);
		calls.add(call);
	}
}
