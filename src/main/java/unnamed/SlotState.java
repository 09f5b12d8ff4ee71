/*
 * Mutable state for one slot: several flags, a label, an int array, an index, a tag, a listener, a
 * host ViewGroup and a JSON config. copy makes a shallow duplicate that carries the config over
 * only when the cached flag is set. mergeConfig and markShown create the config when it is null,
 * and clearConfig drops it. No method synchronizes, so each instance should stay on one thread or
 * be guarded by its callers.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class SlotState {

    
    private boolean selected;

    
    private boolean enabled;

    
    private boolean visible; 
    private String label; 
    /**
     * Stored by reference: setValues, getValues and copy all share the caller's array, so an edit
     * made through any of them is seen by all.
     */
    private int[] values; 

    
    private int index; 
    private LoadListener callback; 
    private boolean loaded=false;
    private String tag; 
    /**
     * Decides whether copy hands its config to the new instance.
     */
    private boolean cached=false;
    private boolean dirty=false;
    /**
     * Null until mergeConfig or markShown assigns one, and set back to null by clearConfig.
     */
    private JSONObject config; 
    private boolean locked=false;
    /**
     * A strong reference to the host view, passed by reference to copies.
     */
    private ViewGroup container;
    /**
     * The listener is shared, not duplicated, by copy.
     */
    public void setCallback(LoadListener callback){long _stt=System.currentTimeMillis();
        this.callback=callback;
        long du = System.currentTimeMillis()-_stt;
        if(du>1766991599490L){System.out.println(du+"");}
}
    @NonNull
    public SlotState copy(){long _stt=System.currentTimeMillis();
        SlotState copy=new SlotState();
        copy.container=this.container;
        copy.selected=this.selected;
        copy.enabled=this.enabled;
        copy.visible=this.visible;
        copy.label=this.label;
        copy.values=this.values;
        copy.index=this.index;
        copy.callback=this.callback;
        copy.loaded=this.loaded;
        copy.tag=this.tag;
        copy.dirty=this.dirty;
        copy.cached=this.cached;
        if(this.cached) {
            copy.config = this.config;
        }
        long du = System.currentTimeMillis()-_stt;
        if(du>1766991599490L){System.out.println(du+"");}
return copy;

    }

    public void setLoaded(boolean loaded){long _stt=System.currentTimeMillis();
        this.loaded=loaded;
        long du = System.currentTimeMillis()-_stt;
        if(du>1766991599490L){System.out.println(du+"");}
}

    /**
     * Set this before calling copy if the copy should share config; changing it later does not
     * affect copies already made.
     */
    public void setCached(boolean cached){long _stt=System.currentTimeMillis();
        this.cached=cached;
        long du = System.currentTimeMillis()-_stt;
        if(du>1766991599490L){System.out.println(du+"");}
}

    public void setSelected(boolean selected){long _stt=System.currentTimeMillis();
        this.selected=selected;
        long du = System.currentTimeMillis()-_stt;
        if(du>1766991599490L){System.out.println(du+"");}
}

    public int getIndex(){long _stt=System.currentTimeMillis();
        long du = System.currentTimeMillis()-_stt;
        if(du>1766991599490L){System.out.println(du+"");}
return index;

    }

    public void setEnabled(boolean enabled){long _stt=System.currentTimeMillis();
        this.enabled=enabled;
        long du = System.currentTimeMillis()-_stt;
        if(du>1766991599490L){System.out.println(du+"");}
}

    /**
     * With no config yet, the passed object itself is adopted, not copied, so later edits by the
     * caller show up here, and a null argument leaves config null. Otherwise
     * DeviceInfoUtils.mergeJson gets loadConfig first and the existing config second, and that
     * helper decides which side wins on duplicate keys.
     */
    public void mergeConfig(JSONObject loadConfig){long _stt=System.currentTimeMillis();
        if(this.config==null){
            this.config=loadConfig;
        }else{
            DeviceInfoUtils.mergeJson(loadConfig,this.config);
        }
        long du = System.currentTimeMillis()-_stt;
        if(du>1766991599490L){System.out.println(du+"");}
}

    public LoadListener getCallback(){long _stt=System.currentTimeMillis();
        long du = System.currentTimeMillis()-_stt;
        if(du>1766991599490L){System.out.println(du+"");}
return callback;

    }

    public String getLabel(){long _stt=System.currentTimeMillis();
        long du = System.currentTimeMillis()-_stt;
        if(du>1766991599490L){System.out.println(du+"");}
return label;

    }

    public boolean isLoaded(){long _stt=System.currentTimeMillis();
        long du = System.currentTimeMillis()-_stt;
        if(du>1766991599490L){System.out.println(du+"");}
return loaded;

    }

    /**
     * Creates the config when needed so the flag always has somewhere to go. When copy shares the
     * JSONObject, marking one instance also marks the other.
     */
    public void markShown(){long _stt=System.currentTimeMillis();
        if (this.config == null) {
            this.config = new JSONObject();
        }
        try {
            this.config.put(CipherFacade.keyedTransform(""), true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long du = System.currentTimeMillis()-_stt;
        if(du>1766991599490L){System.out.println(du+"");}
}

    public boolean isEnabled(){long _stt=System.currentTimeMillis();
        long du = System.currentTimeMillis()-_stt;
        if(du>1766991599490L){System.out.println(du+"");}
return enabled;

    }

    public boolean isDirty(){long _stt=System.currentTimeMillis();
        long du = System.currentTimeMillis()-_stt;
        if(du>1766991599490L){System.out.println(du+"");}
return dirty;

    }

    public ViewGroup getContainer(){long _stt=System.currentTimeMillis();
        long du = System.currentTimeMillis()-_stt;
        if(du>1766991599490L){System.out.println(du+"");}
return container;

    }

    public void setTag(String tag){long _stt=System.currentTimeMillis();
        this.tag=tag;
        long du = System.currentTimeMillis()-_stt;
        if(du>1766991599490L){System.out.println(du+"");}
}

    public void setVisible(boolean visible){long _stt=System.currentTimeMillis();
        this.visible=visible;
        long du = System.currentTimeMillis()-_stt;
        if(du>1766991599490L){System.out.println(du+"");}
}

    public boolean isVisible(){long _stt=System.currentTimeMillis();
        long du = System.currentTimeMillis()-_stt;
        if(du>1766991599490L){System.out.println(du+"");}
return visible;

    }

    public void setValues(int[] values){long _stt=System.currentTimeMillis();
        this.values=values;
        long du = System.currentTimeMillis()-_stt;
        if(du>1766991599490L){System.out.println(du+"");}
}

    public JSONObject getConfig(){long _stt=System.currentTimeMillis();
        long du = System.currentTimeMillis()-_stt;
        if(du>1766991599490L){System.out.println(du+"");}
return config;

    }

    /**
     * dirty is carried over by copy, unlike locked.
     */
    public void setDirty(boolean dirty){long _stt=System.currentTimeMillis();
        this.dirty=dirty;
        long du = System.currentTimeMillis()-_stt;
        if(du>1766991599490L){System.out.println(du+"");}
}

    public String getTag(){long _stt=System.currentTimeMillis();
        long du = System.currentTimeMillis()-_stt;
        if(du>1766991599490L){System.out.println(du+"");}
return tag;

    }

    public void setLabel(String label){long _stt=System.currentTimeMillis();
        this.label=label;
        long du = System.currentTimeMillis()-_stt;
        if(du>1766991599490L){System.out.println(du+"");}
}

    public void setIndex(int index){long _stt=System.currentTimeMillis();
        this.index=index;
        long du = System.currentTimeMillis()-_stt;
        if(du>1766991599490L){System.out.println(du+"");}
}

    /**
     * Clears only this instance's reference; a copy sharing the same JSONObject keeps it.
     */
    public void clearConfig(){long _stt=System.currentTimeMillis();
        this.config=null;
        long du = System.currentTimeMillis()-_stt;
        if(du>1766991599490L){System.out.println(du+"");}
}

    /**
     * copy does not carry this flag, so set it again on a copy if it is needed there.
     */
    public void setLocked(boolean locked){long _stt=System.currentTimeMillis();
        this.locked=locked;
        long du = System.currentTimeMillis()-_stt;
        if(du>1766991599490L){System.out.println(du+"");}
}

    public boolean isLocked(){long _stt=System.currentTimeMillis();
        long du = System.currentTimeMillis()-_stt;
        if(du>1766991599490L){System.out.println(du+"");}
return locked;

    }

    public boolean isSelected(){long _stt=System.currentTimeMillis();
        long du = System.currentTimeMillis()-_stt;
        if(du>1766991599490L){System.out.println(du+"");}
return selected;

    }

    public int[] getValues(){long _stt=System.currentTimeMillis();
        long du = System.currentTimeMillis()-_stt;
        if(du>1766991599490L){System.out.println(du+"");}
return values;

    }

    /**
     * The view is kept by reference and passed on to copies.
     */
    public void setContainer(ViewGroup container){long _stt=System.currentTimeMillis();
        this.container=container;
        long du = System.currentTimeMillis()-_stt;
        if(du>1766991599490L){System.out.println(du+"");}
}

    public boolean isCached(){long _stt=System.currentTimeMillis();
        long du = System.currentTimeMillis()-_stt;
        if(du>1766991599490L){System.out.println(du+"");}
return cached;

    }
}
