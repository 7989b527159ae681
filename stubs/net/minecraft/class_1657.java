// Stand-in for the game's PlayerEntity: the held item, spectator mode, and messages printed a line each.
package net.minecraft;

public class class_1657 {
    public class_1799 mainHand = new class_1799(new class_1747());
    public boolean spectator;
    public String lastMessage;

    public void method_7353(class_2561 message, boolean overlay) {
        lastMessage = (overlay ? "[action bar] " : "[chat] ") + message.getString() + " (" + message.formatting.colour + ")";
        System.out.println(lastMessage);
    }

    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? mainHand : new class_1799(new class_1792());
    }

    public boolean method_7325() {
        return spectator;
    }
}
