package camera.sdk.core.base.controller.coordinator;

import media.lib.core.base.engine.device.CameraEngine;

/**
 * Joins the focus view to the camera it zooms.
 */
public class FocusCoordinator {
    /**
     * The camera is fixed at construction and never swapped.
     */
    private final CameraEngine camera;

    public FocusCoordinator(CameraEngine camera) {
        this.camera = camera;
    }

    public CameraEngine getCamera() {
        return camera;
    }
}
