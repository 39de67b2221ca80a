// Stand-in for the BQMM emoji SDK's Tags bean (com.melink.sop.api.models.open.modelinfos): a tag of
// an emoji.
package com.melink.sop.api.models.open.modelinfos;

import java.io.Serializable;

public class Tags implements Serializable {
    private String guid;
    private String label;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
