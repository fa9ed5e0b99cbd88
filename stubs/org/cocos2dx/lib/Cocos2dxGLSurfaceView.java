// Stand-in for cocos2d-x's Cocos2dxGLSurfaceView: a GLSurfaceView with no renderer, as the engine
// that would draw into it is not part of this project.
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
	public Cocos2dxGLSurfaceView(Context context) {
		// Plain GLSurfaceView set-up only; the engine's view also prepares touch and keyboard
		// input.
		super(context);
	}
}
