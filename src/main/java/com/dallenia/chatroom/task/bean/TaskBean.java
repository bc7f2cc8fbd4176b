/*
 * Plain data holder for one task: id, title, description, a three-value state, integer progress,
 * and a value/label reward pair.
 */
package com.dallenia.chatroom.task.bean;

public class TaskBean {

    public long taskId;
    public String title;
    public String description;
    public TaskState state;
    public int progress;
    public TaskInfo reward;

    public static class TaskInfo {

        public String value;
        public String label;

    }

    public enum TaskState {
        UNDO, DONE, RECEIVED
    }
}
