// Stand-in for AdMob's mediation request (replaces com.google.ads.mediation.MediationAdRequest): carries nothing.
package com.google.ads.mediation;

public class MediationAdRequest {
}
