// Stand-in for the ad SDK's AdMob mediation adapter: only its class is named, as the key of a
// request's network extras. No ad network is reached from here.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
