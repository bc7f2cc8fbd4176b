// Stand-in for Hermes IPC (xiaofei.library.hermes): the services other processes bind to; unused in one process.
package xiaofei.library.hermes;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class HermesService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static class HermesService0 extends HermesService {
    }

    public static class HermesService1 extends HermesService {
    }
}
