/*
 * Resolves a widget's position and size along an axis inside a graph of dependency nodes. Each run
 * owns start, end and dimension nodes, and connect and connectWithOffset link them both ways to
 * other runs' nodes. resolveDimension reads the nodes the two anchors target and sizes a
 * match-constraint dimension through resolveMatchConstraint and clampDimension. It then places
 * start and end using the widget's bias. Subclasses supply the per-axis apply, sizing and
 * dependency logic.
 */
package widget.solver;

import widgets.ConstraintAnchor;
import widgets.ConstraintWidget;
import widgets.ConstraintWidget.DimensionBehaviour;

public abstract class WidgetRun implements Dependency {

    ActivityController parentRun;

    ConstraintWidget widget;
    protected DimensionBehaviour dimensionBehaviour;
    /**
     * Dimension node owned by this run; its value is the resolved size, and getResolvedPosition
     * returns it.
     */
    ResolutionDimension resolvedNode = new ResolutionDimension(this);
    /**
     * Read by resolveMatchConstraint's switch: 0 uses the available space, 1 the wrap size, 2 a
     * percent of the parent and 3 the dimension ratio. Any other value leaves the size unresolved.
     */
    public int orientation;

    public DependencyNode startNode = new DependencyNode(this);
    public DependencyNode endNode = new DependencyNode(this);
    public int margin = 0;

    /**
     * Distinct from resolvedNode.resolved; isResolved reports this flag only.
     */
    boolean resolved = false;

    public WidgetRun(ConstraintWidget widget) {
        this.widget = widget;
    }

    @Override
    public void update(Dependency node) {
       // to be defined by child classes
    }


    /**
     * Links the nodes both ways: start records target as a node it waits on, and target records
     * start as a dependent. The offset overwrites start.margin, so only the last offset given
     * survives.
     */
    protected final void connect(DependencyNode start, DependencyNode target, int offset) {
        start.targets.add(target); // direct target
        start.margin = offset;

        target.dependents.add(start);
    }

    /**
     * Here start waits on targetNode and on this run's own dimension node, keeps the offset in
     * offset rather than margin, and stores resolutionDimension. It is then registered as a
     * dependent of targetNode and of resolutionDimension.
     */
    protected final void connectWithOffset(DependencyNode startNode, DependencyNode targetNode,
            int offset, ResolutionDimension resolutionDimension) {
        startNode.targets.add(targetNode); // direct target
        startNode.targets.add(this.resolvedNode); // dimension

        startNode.offset = offset; // offset
        startNode.resolutionDimension = resolutionDimension; // dimension dependency

        targetNode.dependents.add(startNode);
        resolutionDimension.dependents.add(startNode);
    }


    /**
     * limit is the space between the anchors. The switch reads the field this.orientation, while
     * the orientation argument picks the axis for clamping and for the bias and parent lookups.
     */
    private void resolveMatchConstraint(int orientation, int limit) {
        switch (this.orientation) {
            case 0:
                resolvedNode.resolve(clampDimension(limit, orientation));
                break;
            case 1:
                // Wrap size is clamped, then capped by the space; wrap 300 with limit 250 and no
                // max gives 250.
                int wrapDimension  = resolvedNode.wrapValue;
                wrapDimension = clampDimension(wrapDimension, orientation);
                wrapDimension = Math.min(wrapDimension, limit);
                resolvedNode.resolve(wrapDimension);
                break;
            case 2:
                ConstraintWidget parent = widget.getParent();
                if (parent != null) {
                    DependencyNode parentResolvedNode = null;
                    if (orientation == 0) {
                        parentResolvedNode = parent.horizontalRun.resolvedNode;
                    } else {
                        parentResolvedNode = parent.verticalRun.resolvedNode;
                    }

                    // Waits for the parent's size on this axis. The size is rounded half up, so
                    // parent 400 at percent 0.25 gives (int)(0.5 + 100) = 100 before clamping.
                    // With no parent, the size stays unresolved.
                    if (parentResolvedNode.resolved) {
                        float percent = (orientation == 0)
                                ? widget.horizontalBiasPercent : widget.verticalBiasPercent;
                        int value = (int) (0.5f + parentResolvedNode.value * percent);
                        resolvedNode.resolve(clampDimension(value, orientation));
                    }
                }
                break;
            case 3:
                // If both axes use ratio mode, each would wait on the other's size, so the method
                // returns without resolving.
                if (widget.horizontalRun.dimensionBehaviour == DimensionBehaviour.MATCH_CONSTRAINT
                        && widget.horizontalRun.orientation == 3
                        && widget.verticalRun.dimensionBehaviour == DimensionBehaviour.MATCH_CONSTRAINT
                        && widget.verticalRun.orientation == 3) {
                    return;
                }
                // Orientation other than 1 multiplies the other axis by the ratio, and 1 divides
                // by it. With ratio 1.5 and other size 100, that gives 150 and 67 respectively.
                boolean trustInput = orientation != 1;
                WidgetRun reference = orientation == 0
                        ? widget.verticalRun : widget.horizontalRun;
                if (reference.resolvedNode.resolved) {
                    float ratio = widget.getDimensionRatio();
                    int v = 0;
                    if (trustInput) {
                        v = (int) (reference.resolvedNode.value * ratio + 0.5f);
                    } else {
                        v = (int) (reference.resolvedNode.value / ratio + 0.5f);
                    }
                    resolvedNode.resolve(v);
                }
                break;
            default:
                break;

        }
    }


    /**
     * The lower bound is the axis minimum, and a maximum above 0 caps the result. With min 80 and
     * no max, 50 becomes 80; once a max is set, the result is min(max, value), so max 200 turns
     * 250 into 200.
     */
    protected final int clampDimension(int value, int orientation) {
        int max = value;
        if (orientation == 0) { // HORIZONTAL DIMENSION
            int maxDimension = widget.matchConstraintMaxWidth;
            int minDimension = widget.minWidth;
            max = Math.max(minDimension, value);
            if (maxDimension > 0) {
                max = Math.min(maxDimension, value);
            }
            if (max != value) {
                return max;
            }

        } else { // VERTICAL
            int maxDimension = widget.matchConstraintMaxHeight;
            int minDimension = widget.minHeight;
            max = Math.max(minDimension, value);
            if (maxDimension > 0) {
                max = Math.min(maxDimension, value);
            }
            if (max != value) {
                return max;
            }
        }
        return max;
    }

    enum Alignment {
        NONE, START, END, CENTER
    }

    protected Alignment alignment = Alignment.NONE;

    /**
     * LEFT and RIGHT use the target widget's horizontal run, and TOP and BOTTOM its vertical run.
     * RIGHT and BOTTOM give the end node, and the others give the start node. BASELINE gives the
     * vertical baseline node, while no target or any other type gives null.
     */
    protected final DependencyNode getTargetNode(ConstraintAnchor anchor) {
        ConstraintAnchor target = anchor.mTarget;
        if (target == null) {
            return null;
        }
        ConstraintWidget targetWidget = target.mOwner;
        switch (target.mType) {
            case LEFT:
            case RIGHT: {
                WidgetRun run = targetWidget.horizontalRun;
                return target.mType == ConstraintAnchor.Type.RIGHT ? run.endNode : run.startNode;
            }
            case TOP:
            case BOTTOM:
            case BASELINE: {
                WidgetRun run = targetWidget.verticalRun;
                if (target.mType == ConstraintAnchor.Type.BASELINE) {
                    return targetWidget.verticalRun.baseline;
                }
                return target.mType == ConstraintAnchor.Type.BOTTOM ? run.endNode : run.startNode;
            }
            default:
                break;
        }
        return null;
    }

    /**
     * The run here is chosen by target (0 horizontal, anything else vertical), not by the anchor
     * type, so LEFT with target 1 returns the vertical start node. BASELINE and other types give
     * null.
     */
    protected final DependencyNode getTargetNodeAt(ConstraintAnchor anchor, int target) {
        ConstraintAnchor anchorTarget = anchor.mTarget;
        if (anchorTarget == null) {
            return null;
        }
        ConstraintWidget targetWidget = anchorTarget.mOwner;
        WidgetRun run = (target == 0) ? targetWidget.horizontalRun
                : targetWidget.verticalRun;
        switch (anchorTarget.mType) {
            case LEFT:
            case TOP: {
                return run.startNode;
            }
            case RIGHT:
            case BOTTOM: {
                return run.endNode;
            }
            default:
                return null;
        }
    }


    /**
     * Returns 0 while unresolved; check resolvedNode.resolved to tell this apart from a real size
     * of 0.
     */
    public long getResolvedPosition() {
        if (resolvedNode.resolved) {
            return resolvedNode.value;
        }
        return 0;
    }

    public boolean isResolved() {
        return resolved;
    }


    abstract void applyVertical();

    abstract void applyHorizontal();

    abstract void computeSize();

    abstract boolean isDependent();


    /**
     * Does nothing until both target nodes are resolved. Both anchors must map to a node, because
     * their resolved flags are read without a null check.
     */
    protected void resolveDimension(Dependency node, ConstraintAnchor start,
            ConstraintAnchor end, int orientation) {
        DependencyNode startParentNode = getTargetNode(start);
        DependencyNode endParentNode = getTargetNode(end);

        if (startParentNode.resolved && endParentNode.resolved) {
            int startResolvedValue =
                    startParentNode.value + start.getMargin();
            int endResolvedValue =
                    endParentNode.value - end.getMargin();
            int resolvedDimension =
                  endResolvedValue - startResolvedValue;

            // we first see if the dimension needs to be resolved
            if (!resolvedNode.resolved && dimensionBehaviour == DimensionBehaviour.MATCH_CONSTRAINT) {
                resolveMatchConstraint(orientation, resolvedDimension);
            }

            if (resolvedNode.resolved) {
                // Start parent 0 with margin 10 and end parent 300 with margin 10 give 10 and 290,
                // a space of 280; a size of 280 fills it exactly.
                if (resolvedNode.value == resolvedDimension) {
                    // no bias or centering in case of exact dimension
                    startNode.resolve(startResolvedValue);
                    endNode.resolve(endResolvedValue);
                } else {
                    // let's see which part of the difference we need to substract
                    float bias = (orientation == 0)
                            ? widget.getHorizontalBias() : widget.getVerticalBias();
                    // When both anchors target the same node, the margins are dropped and the bias
                    // becomes 0.5, which centers the widget.
                    if (startParentNode == endParentNode) {
                        startResolvedValue = startParentNode.value;
                        endResolvedValue = endParentNode.value;
                        bias = 0.5f;
                    }
                    // Slack is split by bias and rounded half up: size 200 in that 280 space at
                    // bias 0.5 gives (int)(10.5 + 40) = 50, so start is 50 and end is 250.
                    int difference = (int) (startResolvedValue
                            + 0.5f // for rounding
                            + (endResolvedValue - startResolvedValue - resolvedNode.value) * bias);
                    startNode.resolve(difference);
                    endNode.resolve(startNode.value + resolvedNode.value);
                }

            }
        }
    }

    protected void onResolved(Dependency resolvedNode) {
        // To be defined by subclasses
    }

    protected void onUnresolved(Dependency resolvedNode) {
        // To be defined by subclasses
    }

}
