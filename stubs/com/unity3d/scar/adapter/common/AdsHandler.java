// Stand-in for the Unity SCAR adapter's ads-handler interface.
package com.unity3d.scar.adapter.common;

public interface AdsHandler {
}
