// Stand-in for the Baidu game SDK, which can't be had here.
package com.baidu.gamesdk;

public interface IResponse<T> {
	void onResponse(int resultCode, String resultDesc, T extraData);
}
