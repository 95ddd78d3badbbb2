package org.maifagame.game;

/** The "result" values, and the plain JSON answers, that Lua reads. */
public class ApiResult {
	public static final String successed = "success";
	public static final String json_successed = "{\"result\":\"success\"}";
	public static final String json_failure = "{\"result\":\"failure\"}";
	public static final String json_cancel = "{\"result\":\"cancel\"}";
}
