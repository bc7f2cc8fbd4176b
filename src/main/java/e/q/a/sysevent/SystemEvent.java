/*
 * Carries one integer phone status in a public, mutable field; toString renders it as
 * SystemEvent{phoneStatus=N}.
 */
package e.q.a.sysevent;

/**
 * 系统信息事件
 */
public class SystemEvent {
    public int phoneStatus;

    public SystemEvent(int phoneStatus) {
        this.phoneStatus = phoneStatus;
    }

    public int getPhoneStatus() {
        return phoneStatus;
    }

    @Override
    public String toString() {
        return "SystemEvent{" +
                "phoneStatus=" + phoneStatus +
                '}';
    }
}
