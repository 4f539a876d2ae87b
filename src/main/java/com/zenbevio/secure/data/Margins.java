/*
 * Holds offsets for the four edges plus a gap between components, all as public ints that default
 * to 0. Each getter and setter reads or writes the matching field directly, with no checks.
 */
package com.zenbevio.secure.data;

public class Margins {
	public int left;
	public int top;
	public int right;
	public int bottom;
	// 组件间的间隙
	public int gap;

	public int getLeft() {
		return left;
	}

	public void setLeft(int left) {
		this.left = left;
	}

	public int getTop() {
		return top;
	}

	public void setTop(int top) {
		this.top = top;
	}

	public int getGap() {
		return gap;
	}

	public void setGap(int gap) {
		this.gap = gap;
	}

	public int getBottom() {
		return bottom;
	}

	public void setBottom(int bottom) {
		this.bottom = bottom;
	}

	public int getRight() {
		return right;
	}

	public void setRight(int right) {
		this.right = right;
	}

}
