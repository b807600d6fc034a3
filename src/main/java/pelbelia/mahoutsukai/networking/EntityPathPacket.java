/*
 * Carries a list of entity ids and a list of pathfinding paths to the client, where
 * ClientPacketHandler.pathHandler receives the decoded packet. encode writes through toBytes, and
 * decode reads through fromBytes on a fresh instance. Both methods keep one field order: the id
 * count, the ids, the path count, then for each path its node count followed by three ints per
 * node.
 */
package pelbelia.mahoutsukai.networking;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.pathfinder.Node;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraftforge.network.NetworkEvent;

public class EntityPathPacket{
    /**
     * The two lists go on the wire with separate counts, so their sizes are never checked against
     * each other.
     */
    ArrayList<Integer> entities;
    ArrayList<Path> paths;
    public EntityPathPacket() {}
    public EntityPathPacket(ArrayList<Integer> entities, ArrayList<Path> paths){
        this.entities = entities;
        this.paths = paths;
    }

    public void fromBytes(ByteBuf buf){
        entities = new ArrayList<>();
        paths = new ArrayList<>();
        // A zero or negative count skips the loop and leaves the list empty.
        int n = buf.readInt();
        for(int i = 0; i < n; i++){
            entities.add(buf.readInt());
        }
        n = buf.readInt();
        for(int i = 0; i < n; i++){
            // For example, a path of 3 nodes takes 10 ints: the count, then three for each node; a
            // zero or negative count goes to the else branch.
            int points = buf.readInt();
            if(points > 0){
                Node[] p = new Node[points];
                for(int j = 0; j < points; j++){
                    p[j] = new Node(buf.readInt(), buf.readInt(), buf.readInt());
                }
                // The second argument of the rebuilt path comes from the last node through
                // m_77288_, and that call needs at least one node, which is why the empty case is
                // split off.
                paths.add(new Path(Arrays.asList(p), p[p.length-1].m_77288_(), false));
            } else {
                // An empty path keeps the paths in step with the entities.
                paths.add(new Path(new ArrayList<>(), null, false));
            }
        }
    }

    public void toBytes(ByteBuf buf){
        buf.writeInt(entities.size());
        for(int i = 0; i < entities.size(); i++){
            buf.writeInt(entities.get(i));
        }
        buf.writeInt(paths.size());
        for(int i = 0; i < paths.size(); i++){
            // Only the three int fields of each node cross the wire, and the reader builds every
            // node fresh with new Node from those three values.
            int points = paths.get(i).m_77398_();
            buf.writeInt(points);
            for(int j = 0; j < points; j++){
                Node p = paths.get(i).m_77375_(j);
                buf.writeInt(p.f_77271_);
                buf.writeInt(p.f_77272_);
                buf.writeInt(p.f_77273_);
            }
        }
    }

    public static void encode(EntityPathPacket msg, FriendlyByteBuf buf) {
        msg.toBytes(buf);
    }

    public static EntityPathPacket decode(FriendlyByteBuf buf) {
        EntityPathPacket msg = new EntityPathPacket();
        msg.fromBytes(buf);
        return msg;
    }

    public static void handle(final EntityPathPacket message, Supplier<NetworkEvent.Context> context) {
        ClientPacketHandler.pathHandler(message);
        context.get().setPacketHandled(true);
    }
}
