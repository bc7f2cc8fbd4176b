/*
 * Event posted on EventBus: a command name and its decoded payload, held in public mutable fields.
 */
package app.link;

public class PushEvent {
    public String name;
    public Object payload;
    public PushEvent(String name,Object payload){
        this.name = name;
        this.payload = payload;
    }
}
