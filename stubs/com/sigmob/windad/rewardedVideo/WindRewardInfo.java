// Stand-in for the Sigmob SDK's com.sigmob.windad.rewardedVideo.WindRewardInfo (vendor SDK, not rebuilt): the
// reward of a played ad, passed on close.
package com.sigmob.windad.rewardedVideo;

public class WindRewardInfo {
}
