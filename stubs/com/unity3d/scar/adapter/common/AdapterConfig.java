// Stand-in for the Unity SCAR adapter's ads configuration.
package com.unity3d.scar.adapter.common;

public class AdapterConfig {
}
