package org.brasafen.plugins;

/** The account type that a login answer gives Lua. */
public enum AccountEnum {
	baidu
}
