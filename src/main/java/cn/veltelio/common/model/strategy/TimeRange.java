/*
 * Pair of long start and end values; no unit or order is checked here.
 */
package cn.veltelio.common.model.strategy;

/**
 * 时间区间
 *
 */
public class TimeRange {
	public long start;
	public long end;
}
