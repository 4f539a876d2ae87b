package cn.veltelio.common.model.strategy;

/**
 * 事件批次中的一项
 */
public class EventEntry {
}
