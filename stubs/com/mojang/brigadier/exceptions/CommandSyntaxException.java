// Stand-in for Mojang's brigadier com.mojang.brigadier.exceptions.CommandSyntaxException: only what the mod calls, plain behaviour.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) { super(message); }
}
