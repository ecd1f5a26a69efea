/*
 * Coroutine body that reads the download records in the tracker's download-manager database into a
 * new ArrayList and returns it. Each cursor row is converted by e. The cursor is wrapped in a
 * holder that is closed once the rows are read.
 */
package app.download.ovp;

import android.database.Cursor;

import app.core.MultiHolder;

import com.comcast.helio.offline.DownloadTracker;

import java.util.ArrayList;

public final class DownloadListQuery extends h6.i_2 implements p6.p_2 {
	public final MultiHolder owner;

	public DownloadListQuery(MultiHolder multiHolder, f6.d_2 continuation) {
		super(2, continuation);
		this.owner = multiHolder;
	}

	@Override
	public final f6.d_2 create(Object obj, f6.d_2 continuation) {
		return new DownloadListQuery(this.owner, continuation);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		return ((DownloadListQuery) create((A6.D_2) obj, (f6.d_2) obj2)).invokeSuspend(b6.y_2.a);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		Y1.f_2.P(result);
		DownloadTracker downloadTracker = (DownloadTracker) this.owner.target;
		ArrayList arrayList = new ArrayList();
		F0.b_2 downloadDatabase = downloadTracker.downloadManager.a;
		int[] iArr = new int[0];
		downloadDatabase.b();
		Cursor cursorQuery = downloadDatabase.c(F0.b_2.g(iArr), null);
		F0.a_2 cursorHolder = new F0.a_2(cursorQuery);
		// reads every stored download, closing the cursor afterwards
		try {
			// On an empty result set this first move fails, so the loop is skipped and an empty
			// list is returned.
			if (cursorQuery.moveToPosition(0)) {
				Cursor cursor;
				do {
					arrayList.add(F0.b_2.e(cursorQuery));
					// Later moves go through the holder's cursor, starting from its current
					// position plus one.
					cursor = cursorHolder.c;
				} while (cursor.moveToPosition(cursor.getPosition() + 1));
			}
		} catch (Throwable throwable) {
			// A failure while reading is rethrown after the holder and the throwable are passed to
			// j.
			try {
				throw throwable;
			} finally {
				c7.d_2.j(cursorHolder, throwable);
			}
		}
		// This close runs only when reading finished without throwing.
		cursorHolder.close();
		return arrayList;
	}
}
