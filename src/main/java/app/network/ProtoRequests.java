/*
 * Runs a protobuf request as three cold Observables. buildPacket serializes the message into a
 * PacketData tagged with a command. sendPacket passes that packet to the link client and emits the
 * reply it returns. parseResponse decodes the reply bytes with the caller's Parser. request chains
 * the three with flatMap, so nothing is built or sent until subscription, and the first error ends
 * the chain. createNet only forwards to request.
 */
package app.network;

import com.google.protobuf.Message;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.dallenia.chatroomsignal.link.PacketData;

import app.link.LinkFactory;
import app.util.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class ProtoRequests {

    public static <T> Observable<T> parseResponse(final Parser<T> parser, final PacketData packet) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) {
                try {
                    // Only InvalidProtocolBufferException is caught here. The
                    // IllegalArgumentException for a null result escapes subscribe, and
                    // Observable.create routes it to onError as well.
                    T result = parser.parseFrom(packet.getData());
                    if (result == null) {
                        throw new IllegalArgumentException("result is null");
                    } else {
                        emitter.onNext(result);
                        emitter.onComplete();
                    }
                } catch (InvalidProtocolBufferException ipbe) {
                    emitter.onError(ipbe);
                }
            }
        });
    }

    public static Observable<PacketData> buildPacket(final Message message, final String command) {
        return Observable.create(new ObservableOnSubscribe<PacketData>() {
            @Override
            public void subscribe(ObservableEmitter<PacketData> emitter) {
                try {
                    PacketData packetData = new PacketData();
                    // A failure in serialization or in the packet setters is emitted as an error
                    // first and then logged under "net_createdata" with the command.
                    packetData.setData(message.toByteArray());
                    packetData.setCommand(command);
                    emitter.onNext(packetData);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                    Logger.logInternal("net_createdata", command + "  " + e.getMessage());
                }
            }
        });
    }

    public static Observable<PacketData> sendPacket(final PacketData packet) {
        return Observable.create(new ObservableOnSubscribe<PacketData>() {
            @Override
            public void subscribe(ObservableEmitter<PacketData> emitter) {
                try {
                    // A null reply becomes an IllegalArgumentException. The Throwable handler
                    // below catches it, emits it, and logs it with the packet's command under
                    // "net_request".
                    PacketData result = LinkFactory.getLinkClient().send(packet);
                    if (result == null) {
                        throw new IllegalArgumentException("result is null");
                    } else {
                        emitter.onNext(result);
                        emitter.onComplete();
                    }
                } catch (Throwable throwable) {
                    emitter.onError(throwable);
                    Logger.logInternal("net_request", (packet != null ? packet.getCommand() : "") + "  " + throwable.getMessage());
                }
            }
        });
    }

    /**
     * Each stage emits at most one item. If sendPacket errors, parseResponse never runs and the
     * subscriber receives that error instead of a parsed result.
     */
    public static <T> Observable<T> request(Message message, String command, final Parser<T> parser) {
        return buildPacket(message, command)
                .flatMap(new Function<PacketData, ObservableSource<PacketData>>() {
                    @Override
                    public ObservableSource<PacketData> apply(PacketData packetData) {
                        return sendPacket(packetData);
                    }
                })
                .flatMap(new Function<PacketData, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(PacketData packetData) {
                        return parseResponse(parser, packetData);
                    }
                });

    }

    public static <T> Observable<T> createNet(Message message, String command, final Parser<T> parser) {
        return request(message, command, parser);
    }
}
