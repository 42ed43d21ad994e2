/*
 * Backs a ViewPager's fragments with a Cursor: each position is a cursor row, and subclasses build
 * the fragment for the row the cursor has been moved to. Each created fragment is remembered
 * against its row's _id, so getItemPosition can map it through idToPosition to a current position,
 * or to POSITION_NONE so the pager drops it. A null cursor makes the adapter empty.
 */
package wrestling.top.fight.news007;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import java.util.HashMap;

public abstract class CursorPagerAdapter extends	FragmentPagerAdapter {

	protected boolean cursorValid;
	protected Cursor cursor;
	protected Context context;
	protected SparseIntArray idToPosition;
	protected int idColumn;
	protected HashMap<Object, Integer> fragmentIds = new HashMap<Object, Integer>();


	public CursorPagerAdapter(Context context, FragmentManager fm, Cursor cursor) {
		super(fm);
		boolean cursorPresent = cursor != null;
		this.cursor = cursor;
		this.cursorValid = cursorPresent;
		this.context = context;
		// The _id column is required whenever a cursor is given, since getColumnIndexOrThrow
		// throws otherwise; -1 marks that there is no cursor.
		this.idColumn = cursorPresent ? cursor.getColumnIndexOrThrow("_id") : -1;
	}

	public abstract Fragment newFragment(Cursor cursor);

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		fragmentIds.remove(object);
		super.destroyItem(container, position, object);
	}

	@Override
	public int getCount() {
		return cursorValid ? cursor.getCount() : 0;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment result = null;
		if (cursorValid) {
			cursor.moveToPosition(position);
			result = newFragment(cursor);
		}
		return result;
	}

	@Override
	public long getItemId(int position) {
		long result;
		if (cursorValid && cursor.moveToPosition(position)) {
			result = cursor.getInt(idColumn);
		} else {
			// When the cursor can't reach the row, the id falls back to the default, which is the
			// position itself.
			result = super.getItemId(position);
		}
		return result;
	}

	@Override
	public int getItemPosition(Object object) {
		Integer id = fragmentIds.get(object);

		// A fragment with no recorded id, or no idToPosition map at all, reports POSITION_NONE, so
		// the pager removes it.
		return (id == null || idToPosition == null) ? POSITION_NONE :
			idToPosition.get(id, POSITION_NONE);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		if (!cursorValid) {
			throw new IllegalStateException("this should only be called when the cursor is valid");
		}
		if (!cursor.moveToPosition(position)) {
			throw new IllegalStateException("couldn't move cursor to position " + position);
		}

		int id = cursor.getInt(idColumn);
		Object result = super.instantiateItem(container, position);
		fragmentIds.put(result, id);

		return result;
	}
}
