/*
 * Keeps Die objects in a raw ArrayList and adds helpers to create, roll and read them. The
 * contains, indexOf, lastIndexOf and remove overrides return false or -1 for any argument that is
 * not a Die, null included. Otherwise they pass through the matching *Die method to the ArrayList
 * version. Die does not override equals, so matching is by object identity: a new die with the
 * same sides and value is not found.
 */
package dice;

import java.util.ArrayList;
import java.util.Iterator;

public final class DieList extends ArrayList {

    @Override
    public final boolean contains(Object object) {
        if (!(object instanceof Die)) {
            return false;
        }
        return containsDie((Die) object);
    }

    /**
     * Rolls before adding, so this die enters the list with a value in 1..sides, while addDie and
     * addTypedDie add dice that still read 0.
     */
    public final void addAndRoll(int size, String name) {
        Die newDie = new Die(size, name);
        newDie.roll();
        this.add(newDie);
    }

    public final void addDie(int size) {
        this.add(new Die(size));
    }

    @Override
    public final int indexOf(Object object) {
        if (!(object instanceof Die)) {
            return -1;
        }
        return indexOfDie((Die) object);
    }

    @Override
    public final int lastIndexOf(Object object) {
        if (!(object instanceof Die)) {
            return -1;
        }
        return lastIndexOfDie((Die) object);
    }

    public final void addTypedDie(int size, String name) {
        this.add(new Die(size, name));
    }

    public boolean containsDie(Die die) {
        return super.contains(die);
    }

    /**
     * Builds a new list of boxed values in list order; unrolled dice give 0, and later rolls do
     * not change a list already returned.
     */
    public final ArrayList getValues() {
        ArrayList values = new ArrayList<>();

        Iterator iterator = this.iterator();

        while (iterator.hasNext()) {
            Die die = (Die) iterator.next();

            values.add(Integer.valueOf(die.getFinalValue()));
        }

        return values;
    }

    @Override
    public final boolean remove(Object object) {
        if (!(object instanceof Die)) {
            return false;
        }
        return removeDie((Die) object);
    }

    public int count() {
        return super.size();
    }

    @Override
    public final int size() {
        return count();
    }

    public int indexOfDie(Die die) {
        return super.indexOf(die);
    }

    public int lastIndexOfDie(Die die) {
        return super.lastIndexOf(die);
    }

    public boolean removeDie(Die die) {
        return super.remove(die);
    }

    /**
     * Rerolls each die in place, in list order; the objects stay the same, so contains and indexOf
     * still find them afterward.
     */
    public final void rollAll() {
        Iterator iterator = this.iterator();

        while (iterator.hasNext()) {
            Die die = (Die) iterator.next();

            die.roll();
        }
    }
}
