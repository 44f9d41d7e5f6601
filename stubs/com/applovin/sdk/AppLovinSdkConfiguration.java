/*
 * Stand-in for AppLovin's MAX SDK configuration, handed to onSdkInitialized (see AppLovinSdk).
 */
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
