// Stand-in for the ESPTouch library's (vendor fork) provisioning task, which is not served.
package com.espressif.iot.esptouch.xinye;

import java.util.List;

public interface IEsptouchTask {
    void setEsptouchListener(IEsptouchListener listener);

    void interrupt();

    List<IEsptouchResult> executeForResults(int expectTaskResultCount);

    void setPackageBroadcast(boolean broadcast);
}
