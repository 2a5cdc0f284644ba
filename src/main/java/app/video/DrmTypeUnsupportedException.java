/*
 * Builds a coded exception whose message quotes the given DRM type and states that Android does
 * not support it.
 */
package app.video;

import expo.modules.kotlin.exception.CodedException;
import expo.modules.video.enums.DRMType;

import za.m_2;

public final class DrmTypeUnsupportedException extends CodedException {
    public DrmTypeUnsupportedException(DRMType type) {
        super("DRM type `" + type + "` is not supported on Android", null, 2, null);
        m_2.f(type, "type");
    }
}
