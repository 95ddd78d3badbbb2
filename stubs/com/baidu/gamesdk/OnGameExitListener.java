// Stand-in for the Baidu game SDK, which can't be had here.
package com.baidu.gamesdk;

public interface OnGameExitListener {
	void onGameExit();
}
