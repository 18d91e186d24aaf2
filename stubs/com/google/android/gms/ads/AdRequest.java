// Stand-in for the ad SDK's AdRequest: it holds what the app asks of an ad (network extras,
// child-directed treatment). No ad network is reached from here.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class AdRequest {
	final Map<Class<?>, Bundle> networkExtras;
	final boolean childDirected;

	private AdRequest(Builder builder) {
		networkExtras = builder.networkExtras;
		childDirected = builder.childDirected;
	}

	public static class Builder {
		private final Map<Class<?>, Bundle> networkExtras = new HashMap<>();
		private boolean childDirected;

		public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
			networkExtras.put(adapterClass, extras);
			return this;
		}

		public Builder tagForChildDirectedTreatment(boolean childDirected) {
			this.childDirected = childDirected;
			return this;
		}

		public AdRequest build() {
			return new AdRequest(this);
		}
	}
}
