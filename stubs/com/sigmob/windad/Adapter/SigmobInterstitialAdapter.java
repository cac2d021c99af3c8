// Stand-in for the Sigmob SDK's com.sigmob.windad.Adapter.SigmobInterstitialAdapter (vendor SDK, not rebuilt):
// only its name is used, to pick the adapter of Sigmob's own network.
package com.sigmob.windad.Adapter;

public class SigmobInterstitialAdapter {
}
