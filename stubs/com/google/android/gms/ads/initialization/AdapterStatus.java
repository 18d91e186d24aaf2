// Stand-in for the ad SDK's AdapterStatus: how one mediation adapter started.
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
	String getDescription();

	int getLatency();
}
