// Stand-in for the Unity SCAR adapter's error codes.
package com.unity3d.scar.adapter.common;

public enum ErrorCode {
    SCAR_NOT_PRESENT,
    AD_NOT_LOADED_ERROR,
    QUERY_NOT_FOUND_ERROR
}
