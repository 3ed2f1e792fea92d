/*
 * Asks for external-storage write permission before a guest login and reports the outcome to
 * subclasses through the requestPermissionsResult hook. requestPermissions either shows the system
 * dialog or, when nothing needs granting, calls the hook at once with isActive true. The system
 * answer comes back through onRequestPermissionsResult, which re-checks storage for guest logins
 * and shows a Korean toast instead of calling the hook when it is still denied. checkMacLogin
 * probes real write access on Android M and later by touching a file on external storage.
 */
package com.talnora.krui.base;

import android.Manifest;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.talnora.core.tools.EfunLocalUtil;

import java.io.File;

public class BasePermissionFragment extends Fragment {
	private final String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
	protected static final int EFUN_LOGIN = 10, EFUN_MAC_LOGIN = 20,
			EFUN_MAC_BINDTHIRD = 21;

	/**
	 * The permission count is built from checkSelfPermission results: PERMISSION_DENIED is -1 and
	 * PERMISSION_GRANTED is 0. So for EFUN_MAC_LOGIN with storage denied, MAC_TYPE becomes -1, abs
	 * gives 1, and a one-slot array holding WRITE_EXTERNAL_STORAGE is requested with type as the
	 * request code. Other types, or a private UUID, give 0 and go straight to the hook.
	 */
	protected void requestPermissions(int type) {
		int MAC_TYPE = 0;// 游客版本需要权限Mac值
		int STORAGE_TYPE = 0;
		if (!checkPrivateUUID()) {
			if (type == EFUN_MAC_LOGIN) {
				STORAGE_TYPE = ActivityCompat.checkSelfPermission(getActivity(),
						WRITE_EXTERNAL_STORAGE);
				MAC_TYPE += STORAGE_TYPE;
			}
		}
		int linghtx = Math.abs(MAC_TYPE);
		if (linghtx != 0) {
			String[] permissions = new String[linghtx];
			if (STORAGE_TYPE != 0) {
				permissions[--linghtx] = WRITE_EXTERNAL_STORAGE;
			}
			ActivityCompat.requestPermissions(getActivity(), permissions, type);
		} else {
			requestPermissionsResult(true, type, null, null);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		// For a guest login the grant array is not read; the live permission state is checked
		// again, and a denial (-1) ends the flow with a toast and no hook call.
		if (requestCode == EFUN_MAC_LOGIN) {
			if (ActivityCompat.checkSelfPermission(getActivity(),
					WRITE_EXTERNAL_STORAGE) == -1) {
				try {
					Toast.makeText(
							getContext(),
							"게스트 로그인 진행 불가. SD카드 내용 이용 권한에 동의하여 주세요. (설정-애플리케이션-게임-권한)",
							Toast.LENGTH_LONG).show();
				} catch (Exception e) {
					;
				}
			} else {
				requestPermissionsResult(false, requestCode, permissions,
						grantResults);
			}
		} else if (requestCode == EFUN_MAC_BINDTHIRD) {
			requestPermissionsResult(false, requestCode, permissions,
					grantResults);
		} else {
			requestPermissionsResult(false, requestCode, permissions,
					grantResults);
		}
	}

	/**
	 * Hook for subclasses. isActive is true only when no dialog was needed, and then permissions
	 * and grantResults are null.
	 */
	protected void requestPermissionsResult(boolean isActive, int type,
			String[] permissions, int[] grantResults) {
	}

	/**
	 * Before M, storage permission is granted at install time, so true is returned without
	 * probing. From M on, the result is whether the probe could change external storage: each call
	 * alternates between creating a directory named test.xml and deleting it.
	 */
	protected boolean checkMacLogin() {
		if (checkPrivateUUID()) {
			return true;
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			boolean tr = true;
			try {
				File file = new File(Environment.getExternalStorageDirectory(),
						"test.xml");
				if (!file.exists()) {
					tr = file.mkdirs();
				} else {
					tr = file.delete();
				}
			} catch (Exception e) {
				e.printStackTrace();
				tr = false;
			}
			return tr;
		} else {
			return true;
		}
	}

	protected void toast() {
		try {
			Toast.makeText(
					getContext(),
					"게스트 로그인 진행 불가. SD카드 내용 이용 권한과 전화 걸기 및 관리 권한을 모두 허용하여 주세요. (설정-애플리케이션-게임-권한)",
					Toast.LENGTH_LONG).show();
		} catch (Exception e) {
			;
		}
	}

	/**
	 * Any Exception or Error from the lookup counts as no private UUID, which makes guest login
	 * ask for storage.
	 */
	private boolean checkPrivateUUID() {
		try {
			return EfunLocalUtil.isPrivateUUID(getContext());
		} catch (Exception | Error e) {
			return false;
		}
	}
}
