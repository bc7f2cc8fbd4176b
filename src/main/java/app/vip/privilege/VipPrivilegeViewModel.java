/*
 * Fetches the VIP privilege list for one user over the link client and publishes the parsed
 * response through LiveData. requestPrivileges encodes the uid into a request packet. The send
 * callback posts the decoded response on success, or null when the send fails or the reply has no
 * packet or payload.
 */
package app.vip.privilege;

import androidx.lifecycle.MutableLiveData;

import com.zalrivo.model.pb.Vip;
import com.dallenia.chatroomsignal.link.PacketData;

import app.link.LinkFactory;
import app.link.SendCallback;
import app.ui.adapter2.UiStateViewModel;

public final class VipPrivilegeViewModel extends UiStateViewModel {
   /**
    * Holds the latest response; null means the request failed or returned no payload, so observers
    * must handle it.
    */
   public MutableLiveData<Vip.GetVipPrivilegeRsp> privilegeResult = new MutableLiveData<>();

   public final MutableLiveData<Vip.GetVipPrivilegeRsp> getPrivilegeResult() {
      return this.privilegeResult;
   }

   public final void requestPrivileges(long uid) {
      Vip.GetVipPrivilegeReq request = Vip.GetVipPrivilegeReq.newBuilder().setUid(uid).build();
      PacketData packet = new PacketData();
      packet.setData(request.toByteArray());
      packet.setCommand("zalrivo.vip.privilegeList");
      // postValue is used throughout so the callback may deliver results from any thread.
      LinkFactory.getLinkClient().sendPacket(packet, new SendCallback() {
         @Override
         public void onDataSendSuccess(int code, PacketData packetData) {
            try {
               if (packetData != null) {
                  byte[] payload = packetData.getData();
                  if (payload != null) {
                     Vip.GetVipPrivilegeRsp response = Vip.GetVipPrivilegeRsp.parseFrom(payload);
                     VipPrivilegeViewModel.this.getPrivilegeResult().postValue(response);
                  } else {
                     VipPrivilegeViewModel.this.getPrivilegeResult().postValue(null);
                  }
               } else {
                  VipPrivilegeViewModel.this.getPrivilegeResult().postValue(null);
               }
            } catch (Throwable thrown) {
               // A parse failure on malformed bytes is rethrown unchecked, so nothing is posted in
               // that case.
               throw sneakyThrow(thrown);
            }
         }

         @Override
         public void onDataSendFailed(int code, String message) {
            VipPrivilegeViewModel.this.getPrivilegeResult().postValue(null);
         }

         // Rethrows checked exceptions (e.g. from parseFrom) without wrapping them.
         @SuppressWarnings("unchecked")
         private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The declared return type only lets the caller write "throw"; this line always throws
            // first.
            throw (T) thrown;
         }
      });
   }
}
