/*
 * Constants only; the options-menu tests expect each package to be launched when it is installed
 * and otherwise opened on its store page.
 */
package com.valbetor.friend.jp.baseball;

/**
 * Store package names of the sibling apps that the options menu offers.
 */
public final class RootApp {
	public static final String PODCAST = "com.valbetor.friend.podcast";
	public static final String GEINOU = "com.valbetor.friend.jp.geinou";
	public static final String NEWSHD = "com.valbetor.friend.tchnews";
	public static final String SOCCER = "com.valbetor.friend.jp.soccer";
	public static final String INVESTOR = "com.valbetor.friend.jp.investor";
}
