package unnamed;

import java.util.Observable;

/** The observable a chain reports its result through: every notify reaches the observers. */
public class AdObservable extends Observable {
    @Override
    public void notifyObservers(Object arg) {
        setChanged();
        super.notifyObservers(arg);
    }
}
