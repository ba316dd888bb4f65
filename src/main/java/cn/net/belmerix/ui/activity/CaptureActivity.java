package cn.net.belmerix.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import cn.net.belmerix.museum.keqiao.R;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * QR scanner: decodes the camera preview frames and finishes with RESULT_OK and the text under
 * "result_string" once one holds a QR code.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
	private Camera oCamera;
	private final QRCodeReader oReader = new QRCodeReader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture);
		((SurfaceView) findViewById(R.id.capture_preview)).getHolder().addCallback(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			oCamera = Camera.open();
			oCamera.setDisplayOrientation(90);
			oCamera.setPreviewDisplay(holder);
			oCamera.setPreviewCallback(this);
			oCamera.startPreview();
		} catch (Exception e) {
			// No camera to use: the caller gets RESULT_CANCELED.
			finish();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (oCamera != null) {
			oCamera.setPreviewCallback(null);
			oCamera.stopPreview();
			oCamera.release();
			oCamera = null;
		}
	}

	/**
	 * The Y plane at the start of an NV21 frame is the grey image zxing reads.
	 */
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		Camera.Size size = camera.getParameters().getPreviewSize();
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false);
		try {
			Result result = oReader.decode(new BinaryBitmap(new HybridBinarizer(source)));
			setResult(RESULT_OK, new Intent().putExtra("result_string", result.getText()));
			finish();
		} catch (ReaderException e) {
			// No code in this frame; the next one is tried.
		}
	}
}
